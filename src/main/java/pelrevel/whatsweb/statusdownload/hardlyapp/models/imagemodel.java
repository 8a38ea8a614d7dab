package pelrevel.whatsweb.statusdownload.hardlyapp.models;

/**
 * One file of a WhatsApp media folder, as the media screens list it: its full path and its name.
 */
public class imagemodel {
    private final String path;
    private final String name;

    public imagemodel(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }
}
