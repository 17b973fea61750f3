/*
 * Runs a local HttpServer as the picture source, queues downloads in the app's DownloadManager,
 * and drives the rows of DownDetailActivity's adapter. The first request for /slow.png sends 1 KB
 * and then blocks on the latch, so that download stays LOADING while the test stops it. Releasing
 * the latch and pressing start lets the next request send the whole picture. Indices are counted
 * from the manager's list size at the start, because downloads from earlier runs may still be
 * listed.
 */
package com.myapp.ixvara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lidroid.xutils.http.HttpHandler;
import com.myapp.download.DownloadManager;
import com.myapp.download.DownloadService;
import com.myapp.test.AppTestRunner;
import com.myapp.test.TestSupport;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The download list: a picture being downloaded is stopped and resumed from its row, and rows
 * recycled for other downloads (as the list recycles them) act on the download they show.
 */
@RunWith(AppTestRunner.class)
public class DownDetailActivityTest {

	@Test
	public void stopsResumesAndDeletesDownloadsFromTheirRows() throws Exception {
		// A picture source that sends the first request for the slow picture only in part, until released.
		byte[] picture = new byte[64 * 1024];
		CountDownLatch release = new CountDownLatch(1);
		AtomicInteger slowRequests = new AtomicInteger();
		// Port 0 lets the system pick a free port, and download() reads it back from the server.
		HttpServer source = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		source.createContext("/", exchange -> {
			// The header always promises the full 64 KB, so after a partial write the client keeps
			// waiting for more bytes.
			exchange.sendResponseHeaders(200, picture.length);
			OutputStream out = exchange.getResponseBody();
			if (exchange.getRequestURI().getPath().equals("/slow.png") && slowRequests.incrementAndGet() == 1) {
				out.write(picture, 0, 1024);
				out.flush();
				try {
					release.await();
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			} else {
				out.write(picture);
			}
			exchange.close();
		});
		source.start();
		try {
			DownloadManager manager = DownloadService.getDownloadManager(RuntimeEnvironment.getApplication());
			// first is the index the next download will take.
			int first = manager.getDownloadInfoList().size();
			File done = download(manager, source, "done", true);
			File file = download(manager, source, "slow", false);
			// "slow" is added right after "done", so its index is first + 1.
			int index = first + 1;

			DownDetailActivity activity = Robolectric.buildActivity(DownDetailActivity.class).setup().get();
			View doneRow = activity.adapter.getView(first, null, null);
			TestSupport.waitFor(() -> manager.getDownloadInfo(index).getState() == HttpHandler.State.LOADING);
			// The finished row is passed as the convert view, so a recycled row must now show and
			// control "slow".
			View row = activity.adapter.getView(index, doneRow, null);
			assertTrue(row.findViewById(R.id.btn_stop).isEnabled());
			row.findViewById(R.id.btn_stop).performClick();
			assertEquals("暂停中", GoodDetailActivityTest.text(row, R.id.text_status));
			// Stop must reach the manager as well as the row, so the state is STOPPED.
			assertEquals(HttpHandler.State.STOPPED, manager.getDownloadInfo(index).getState());
			// Releasing the latch ends the blocked first request, so the resumed download is not
			// held up.
			release.countDown();

			row.findViewById(R.id.btn_start).performClick();
			TestSupport.waitFor(() -> manager.getDownloadInfo(index).getState() == HttpHandler.State.SUCCESS);
			// The resumed file has the full 64 KB, which is picture.length.
			assertEquals(picture.length, file.length());
			assertEquals("下载完成", GoodDetailActivityTest.text(activity.adapter.getView(index, null, null),
					R.id.text_status));

			File last = download(manager, source, "last", true);
			// "last" sits at first + 2. Deleting the row at first removes "done", which moves
			// "slow" to first and "last" to first + 1, which is index.
			View firstRow = activity.adapter.getView(first, null, null);
			firstRow.findViewById(R.id.btn_delete).performClick();
			assertFalse(done.exists());
			// The row made for first is reused at index, which now shows "last", so its delete
			// must remove "last" and leave "slow".
			activity.adapter.getView(index, firstRow, null).findViewById(R.id.btn_delete).performClick();
			assertFalse(last.exists());
			assertTrue(file.exists());
			assertEquals("slow", manager.getDownloadInfo(first).getFileName());
		} finally {
			release.countDown();
			source.stop(0);
		}
	}

	/** Adds a download of the source's picture and, if asked, waits until it is done. */
	private static File download(DownloadManager manager, HttpServer source, String name, boolean finish)
			throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
		// The URL points at the local source, and the picture is saved as name.png in the cache
		// directory.
		manager.addNewDownload("http://127.0.0.1:" + source.getAddress().getPort() + "/" + name + ".png", name,
				file.getPath(), true, true, null);
		// The new download is the last entry in the list.
		int index = manager.getDownloadInfoList().size() - 1;
		if (finish) {
			TestSupport.waitFor(() -> manager.getDownloadInfo(index).getState() == HttpHandler.State.SUCCESS);
		}
		return file;
	}
}
