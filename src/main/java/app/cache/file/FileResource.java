package app.cache.file;

import app.resource.SimpleResource;

import java.io.File;

/**
 * Bridges {@link File}s to {@link SimpleResource}s.
 * File을 SimpleResource로 연결
 */
public class FileResource extends SimpleResource {
    /**
     * The file itself becomes the wrapped value, with no copy or read of its contents.
     */
    public FileResource(File file) {
        super(file);
    }
}
