// Endpoints of the stand-in backend for the team, task and super-rebate jobs.
package backend;

class TeamRoutes {

    static void register(Backend b) {
    }
}
