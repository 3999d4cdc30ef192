// Stand-in for the update library (ezy.boost.update): a failed check or download, only the members this app calls.
package ezy.boost.update;

public class UpdateError extends Throwable {
    public UpdateError(String message, Throwable cause) {
        super(message, cause);
    }
}
