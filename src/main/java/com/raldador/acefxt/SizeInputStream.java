package com.raldador.acefxt;

import java.io.IOException;
import java.io.InputStream;

// 记录已读字节数, available() 返回剩余字节数 (用于计算解压进度)
public class SizeInputStream extends InputStream {
	private InputStream in;
	private int size;
	private int bytesRead;

	public SizeInputStream(InputStream in, int size) {
		this.in = in;
		this.size = size;
	}

	@Override
	public int read() throws IOException {
		int b = in.read();
		if (b != -1) {
			bytesRead++;
		}
		return b;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		int count = in.read(b, off, len);
		if (count > 0) {
			bytesRead += count;
		}
		return count;
	}

	@Override
	public int available() {
		return Math.max(size - bytesRead, 0);
	}

	@Override
	public void close() throws IOException {
		in.close();
	}
}
