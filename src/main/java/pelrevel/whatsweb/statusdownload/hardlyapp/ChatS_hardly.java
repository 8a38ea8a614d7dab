package pelrevel.whatsweb.statusdownload.hardlyapp;

/**
 * One chat of the stored messages: its name, its latest message and that message's time
 * ("yyyy-MM-dd HH:mm:ss SSS"); cond is 1 for a group chat, else 0.
 */
public class ChatS_hardly {
    private String name;
    private String lastmsg;
    private String datetime;
    private int cond;

    public ChatS_hardly(String name, String lastmsg, String datetime, int cond) {
        this.name = name;
        this.lastmsg = lastmsg;
        this.datetime = datetime;
        this.cond = cond;
    }

    public String getName() {
        return name;
    }

    public String getLastmsg() {
        return lastmsg;
    }

    public String getDatetime() {
        return datetime;
    }

    public int getCond() {
        return cond;
    }
}
