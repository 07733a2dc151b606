// Stand-in for the park's HTTP backend: a reply written as plain bytes (files, downloads).
package parkstub;

public class Raw {
    public final String contentType;
    public final byte[] bytes;

    public Raw(String contentType, byte[] bytes) {
        this.contentType = contentType;
        this.bytes = bytes;
    }
}
