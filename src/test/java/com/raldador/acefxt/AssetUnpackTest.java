package com.raldador.acefxt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// 解压资源：StartUnpackAssets, copyFolderAssets, unzipAssetsAsync, SizeInputStream
@RunWith(RobolectricTestRunner.class)
public class AssetUnpackTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String savePath;

	@Before
	public void setUp() throws Exception {
		UnityConsole.launch();
		savePath = folder.getRoot().getPath();
	}

	@Test
	public void packageIsUnzippedThenListedFilesCopied() throws Exception {
		call("RaldadorTools.StartUnpackAssets", savePath, "true", "boot.bundle,data/config.bundle");
		awaitMessage("OnUnzipSuccess");

		assertEquals(500, new File(savePath, "download/AssetBundles/scenes/level1.bundle").length());
		assertEquals(300, new File(savePath, "download/AssetBundles/ui.bundle").length());
		assertEquals("boot bundle\n", read("download/boot.bundle"));
		assertEquals("config bundle\n", read("download/data/config.bundle"));
		// 解压占进度的前 70%
		List<String> progress = messages("UpdateUnzipProgress");
		assertTrue(progress.contains("0.7"));
		for (int i = 1; i < progress.size(); i++) {
			assertTrue(Float.parseFloat(progress.get(i - 1)) <= Float.parseFloat(progress.get(i)));
		}
		assertEquals("1.0", progress.get(progress.size() - 1));
	}

	@Test
	public void failedExtractionStopsTheCopy() throws Exception {
		// a file stands where the package has its scenes folder
		new File(savePath, "download/AssetBundles").mkdirs();
		new File(savePath, "download/AssetBundles/scenes").createNewFile();
		call("RaldadorTools.StartUnpackAssets", savePath, "true", "boot.bundle");
		awaitMessage("OnUnzipFailure");
		UnityConsole.settle();

		assertTrue(messages("OnUnzipSuccess").isEmpty());
		assertFalse(new File(savePath, "download/boot.bundle").exists());
	}

	@Test
	public void withoutPackageOnlyCopies() throws Exception {
		call("RaldadorTools.StartUnpackAssets", savePath, "false", "boot.bundle,data/config.bundle");
		awaitMessage("OnUnzipSuccess");

		assertEquals("boot bundle\n", read("download/boot.bundle"));
		assertEquals("config bundle\n", read("download/data/config.bundle"));
		assertFalse(new File(savePath, "download/AssetBundles").exists());
		assertEquals(Arrays.asList("0.5", "1.0", "1.0"), messages("UpdateUnzipProgress"));
	}

	@Test
	public void missingAssetFailsAndStopsTheCopy() throws Exception {
		call("RaldadorTools.StartUnpackAssets", savePath, "false", "missing.bundle,boot.bundle");
		awaitMessage("OnUnzipFailure");
		UnityConsole.settle();

		assertTrue(messages("OnUnzipSuccess").isEmpty());
		assertFalse(new File(savePath, "download/boot.bundle").exists());
	}

	@Test
	public void folderCopyTakesTheDottedNamesUnderIt() throws Exception {
		call("RaldadorTools.StartUnpackAssets", savePath, "false", "");
		awaitMessage("OnUnzipSuccess");

		assertEquals(true, call("RaldadorTools.copyFolderAssets", "data", "copy"));
		assertEquals("config bundle\n", read("copy/data/config.bundle"));
		// a name without a dot is taken for a folder: the zip "package/package" is not copied
		assertEquals(true, call("RaldadorTools.copyFolderAssets", "package", "copy"));
		assertFalse(new File(savePath, "copy/package").exists());
	}

	@Test
	public void asyncUnzipExtractsIntoTheSavePath() throws Exception {
		call("RaldadorTools.StartUnpackAssets", savePath, "false", "");
		awaitMessage("OnUnzipSuccess");

		call("RaldadorTools.unzipAssetsAsync", "package/package", "bundles");
		UnityConsole.settle();

		assertEquals(500, new File(savePath, "bundles/scenes/level1.bundle").length());
		assertEquals(300, new File(savePath, "bundles/ui.bundle").length());
		assertTrue(messages("OnUnzipFailure").isEmpty());
	}

	@Test
	public void asyncUnzipOfMissingAssetFails() throws Exception {
		call("RaldadorTools.StartUnpackAssets", savePath, "false", "");
		awaitMessage("OnUnzipSuccess");

		call("RaldadorTools.unzipAssetsAsync", "package/missing", "bundles");
		awaitMessage("OnUnzipFailure");
	}

	@Test
	public void sizeStreamCountsDownToZeroAndNoFurther() throws Exception {
		SizeInputStream in = new SizeInputStream(new ByteArrayInputStream(new byte[10]), 8);
		assertEquals(8, in.available());
		in.read();
		in.read(new byte[4], 0, 4);
		assertEquals(3, in.available());
		// the stream holds more than the size given
		in.read(new byte[10], 0, 10);
		assertEquals(0, in.available());
	}

	private static Object call(String... words) throws Exception {
		return UnityConsole.call(Arrays.asList(words));
	}

	private String read(String path) throws Exception {
		return new String(Files.readAllBytes(new File(savePath, path).toPath()), StandardCharsets.UTF_8);
	}

	/** What the game got from that method's UnitySendMessage calls, in order. */
	private static List<String> messages(String method) {
		String prefix = "UnitySendMessage (Singleton) Xhzs.Sdk.SdkManager." + method + "(";
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			if (item.msg.startsWith(prefix)) {
				messages.add(item.msg.substring(prefix.length(), item.msg.length() - 1));
			}
		}
		return messages;
	}

	/** The unpacking runs on its own thread: waits (up to 10 s) until the game gets that message. */
	private static void awaitMessage(String method) throws InterruptedException {
		for (int i = 0; i < 200 && messages(method).isEmpty(); i++) {
			Thread.sleep(50);
		}
		assertFalse("no " + method, messages(method).isEmpty());
	}
}
