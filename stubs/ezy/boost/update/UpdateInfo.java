// Stand-in for the update library (ezy.boost.update): what the parser reports, only the fields this app sets.
package ezy.boost.update;

public class UpdateInfo {
    public boolean hasUpdate;
    public boolean isForce;
    public int versionCode;
    public String versionName;
    public String updateContent;
    public String url;
    public String md5;
    public long size;
}
