package pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.status_saver.models;

import java.io.Serializable;

/**
 * One status file: its path, its last-modified time in milliseconds (as text) and its MIME type.
 * Serializable, as lists of it travel in Intents.
 */
public class StatusModel implements Serializable {

    private final String filePath;
    private final String statusTimestamp;
    private final String mimeType;

    public StatusModel(String filePath, String statusTimestamp, String mimeType) {
        this.filePath = filePath;
        this.statusTimestamp = statusTimestamp;
        this.mimeType = mimeType;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getStatusTimestamp() {
        return statusTimestamp;
    }

    public String getMimeType() {
        return mimeType;
    }

    public boolean isVideo() {
        return mimeType != null && mimeType.startsWith("video");
    }
}
