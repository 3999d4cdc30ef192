// Endpoints of the stand-in backend for the account jobs: login, register, SMS, binding, logout.
package backend;

class AccountRoutes {

    static void register(Backend b) {
    }
}
