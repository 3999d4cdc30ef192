// Stand-in for UMeng Push (com.umeng.message): a received push message, only the members this app reads.
package com.umeng.message.entity;

public class UMessage {
    public String msg_id, title, text, url;
}
