/*
 * Glide decoder that accepts every File source and wraps it unchanged in a FileResource; the
 * width, height and options are ignored.
 */
package app.cache.file;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;

/**
 * A simple {@link ResourceDecoder} for direct {@link java.io.File}s.
 * 간단한 ResourceDecoder
 */
public class FileResourceDecoder implements ResourceDecoder {

    @Override
    public Resource decode(Object source, int width, int height, Options options) {
        // The generic entry casts the source to File, so a source of any other type throws
        // ClassCastException.
        return decodeFile((File) source, width, height, options);
    }

    @Override
    public boolean handles(Object source, Options options) {
        return handlesFile((File) source, options);
    }

    public Resource decodeFile(File source, int width, int height, Options options) {
        return new FileResource(source);
    }

    public boolean handlesFile(File source, Options options) {
        // Accepts every file, so this decoder never declines a source.
        return true;
    }
}
