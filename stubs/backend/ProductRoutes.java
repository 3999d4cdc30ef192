// Endpoints of the stand-in backend for the product jobs: detail, links, favourites, clipboard.
package backend;

class ProductRoutes {

    static void register(Backend b) {
    }
}
