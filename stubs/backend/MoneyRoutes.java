// Endpoints of the stand-in backend for the orders and money jobs: orders, wallet, withdraw, coupons.
package backend;

class MoneyRoutes {

    static void register(Backend b) {
    }
}
