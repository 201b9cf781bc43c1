/*
 * Export file formats, each carrying its filename extension, which toString returns.
 */
package app.export;

public enum ExportFormat {
    JSON(".json"), ZIP(".zip");

    public final String extension;

    ExportFormat(String ext) {
        this.extension = ext;
    }

    @Override
    public String toString() {
        return extension;
    }
}
