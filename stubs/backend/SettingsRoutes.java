// Endpoints of the stand-in backend for the settings, support, messages and update jobs.
package backend;

class SettingsRoutes {

    static void register(Backend b) {
    }
}
