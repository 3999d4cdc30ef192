// Endpoints of the stand-in backend for the main screen and shopping jobs: feed, channels, search, categories.
package backend;

class ShopRoutes {

    static void register(Backend b) {
    }
}
