// Stand-in for the update library (ezy.boost.update): turns the server reply into an UpdateInfo, only the members this app calls.
package ezy.boost.update;

public interface IUpdateParser {
    UpdateInfo parse(String source) throws Exception;
}
