// Stand-in for the update library (ezy.boost.update): failure callback, only the members this app calls.
package ezy.boost.update;

public interface OnFailureListener {
    void onFailure(UpdateError error);
}
