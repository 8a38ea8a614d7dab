package pelrevel.whatsweb.statusdownload.hardlyapp;

/**
 * One stored message: its text and its time ("yyyy-MM-dd HH:mm:ss SSS").
 */
public class Message {
    private String msg;
    private String datetime;

    public Message(String msg, String datetime) {
        this.msg = msg;
        this.datetime = datetime;
    }

    public String getMsg() {
        return msg;
    }

    public String getDatetime() {
        return datetime;
    }
}
