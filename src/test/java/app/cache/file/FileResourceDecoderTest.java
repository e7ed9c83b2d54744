/*
 * Unit tests of the Glide pieces for cached files: FileResourceDecoder wraps a File in a Resource,
 * and UnitTransform hands resources back unchanged and adds nothing to disk-cache keys.
 */
package app.cache.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.resource.UnitTransform;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;
import java.security.MessageDigest;

import org.junit.Test;

public class FileResourceDecoderTest {

	@Test
	public void decodesAFileIntoAResourceHoldingThatFile() throws Exception {
		File file = File.createTempFile("decoder", ".bin");
		// An arbitrary option is set, to show that handles() still accepts the file when options
		// are present.
		Options options = new Options().set(Option.memory("test.option", 1), 2);
		FileResourceDecoder decoder = new FileResourceDecoder();

		assertTrue(decoder.handles(file, options));
		// The requested 10 by 20 size does not change the result, which holds the same File
		// object.
		Resource resource = decoder.decode(file, 10, 20, options);

		assertSame(file, resource.get());
		assertEquals(file.getClass(), resource.getResourceClass());
		// The resource reports a size of 1 for this file.
		assertEquals(1, resource.getSize());
		resource.recycle();
		assertSame(file, resource.get()); // nothing to clean up
	}

	@Test
	public void unitTransformPassesResourcesThroughAndKeysNothing() throws Exception {
		Resource resource = new FileResource(new File("unchanged"));
		UnitTransform transform = UnitTransform.getInstance();

		assertSame(resource, transform.transform(null, resource, 5, 5));
		assertSame(transform, UnitTransform.getInstance());

		MessageDigest keyed = MessageDigest.getInstance("SHA-256");
		transform.updateDiskCacheKey(keyed);
		// Matching the digest of no input shows that updateDiskCacheKey fed no bytes into it.
		assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(), keyed.digest());

		try {
			// FileResource refuses a null file with NullPointerException.
			new FileResource(null);
			fail();
		} catch (NullPointerException expected) {
		}
	}
}
