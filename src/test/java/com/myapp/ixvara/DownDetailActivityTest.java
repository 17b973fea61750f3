package com.myapp.ixvara;

import static org.junit.Assert.assertEquals;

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

/** The download list: a picture being downloaded is stopped and resumed from its row. */
@RunWith(AppTestRunner.class)
public class DownDetailActivityTest {

	@Test
	public void stopsAndResumesADownload() throws Exception {
		// A picture source that sends the first request only in part, until released.
		byte[] picture = new byte[64 * 1024];
		CountDownLatch release = new CountDownLatch(1);
		AtomicInteger requests = new AtomicInteger();
		HttpServer source = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		source.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, picture.length);
			OutputStream out = exchange.getResponseBody();
			if (requests.incrementAndGet() == 1) {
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
			File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "slow.png");
			DownloadManager manager = DownloadService.getDownloadManager(RuntimeEnvironment.getApplication());
			manager.addNewDownload("http://127.0.0.1:" + source.getAddress().getPort() + "/p.png", "slow",
					file.getPath(), true, true, null);
			int index = manager.getDownloadInfoList().size() - 1;

			DownDetailActivity activity = Robolectric.buildActivity(DownDetailActivity.class).setup().get();
			View row = activity.adapter.getView(index, null, null);
			TestSupport.waitFor(() -> manager.getDownloadInfo(index).getState() == HttpHandler.State.LOADING);
			row.findViewById(R.id.btn_stop).performClick();
			assertEquals("暂停中", GoodDetailActivityTest.text(row, R.id.text_status));
			assertEquals(HttpHandler.State.STOPPED, manager.getDownloadInfo(index).getState());
			release.countDown();

			row.findViewById(R.id.btn_start).performClick();
			TestSupport.waitFor(() -> manager.getDownloadInfo(index).getState() == HttpHandler.State.SUCCESS);
			assertEquals(picture.length, file.length());
			assertEquals("下载完成", GoodDetailActivityTest.text(activity.adapter.getView(index, null, null),
					R.id.text_status));
		} finally {
			release.countDown();
			source.stop(0);
		}
	}
}
