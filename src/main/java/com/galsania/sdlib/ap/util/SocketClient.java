/*
 * Plain TCP client that connects on its own thread, retrying up to MAX_RETRIES times 3 seconds
 * apart. Once connected, it reads the socket in a loop and hands every chunk to the
 * SocketListener. Writes run on the caller's thread; a failed write reports onBrokenPipe and
 * starts a background retry of up to MAX_RETRIES attempts 2 seconds apart. Resetting socket,
 * connected and thread to their empty values lets connect start again.
 */
package com.galsania.sdlib.ap.util;

import android.os.SystemClock;

import com.galsania.sdlib.qr.net.util.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

public class SocketClient {
	private Socket socket;
	private boolean connected;
	private Thread thread;

	private SocketListener listener;

	public void disconnect(){
		connected = false;
		if(socket != null){
			try {
				socket.shutdownInput();
				socket.shutdownOutput();
				socket.close();
				socket = null;
				thread = null;
				LogUtils.i("disconnect");
			} catch (IOException e) {
				socket = null;
				thread = null;
				LogUtils.i("\u65ad\u5f00\u8fde\u63a5"+e.getMessage());
			}
		}

	}
	public boolean isConnected(){
		return connected;
	}
	/**
	 * Worked trace: attempts 1 and 2 fail and sleep 3 seconds each. Attempt 3 failing reports
	 * onConnectFail and resets state. The worst case is three tries over about 6 seconds plus the
	 * time each connect blocks.
	 */
	private void connectAndRead(final String host, final int port){
		int i = 0;
		while (socket == null){
			i++;

			if(listener !=null) {
				listener.onRetry(i);
			}
			LogUtils.i("mSerIP: "+host+"   "+port);
			try {

				socket = new Socket(host, port);
				connected = socket.isConnected();
				LogUtils.i("isConnected: "+connected);
				String remote = socket.getRemoteSocketAddress().toString();
				if(listener !=null)
					listener.onConnected(remote);

			} catch (IOException e) {
                LogUtils.i("connect Fail: "+ e.getMessage());

				if (i == MAX_RETRIES) {
					if(listener != null) {
						listener.onConnectFail();
					}

					thread = null;
					socket = null;
					connected = false;
					return;
				}
                SystemClock.sleep(3000);
            }
		}

		try {
			InputStream is = socket.getInputStream();
			LogUtils.i("inputStream:");
			// Each read of up to 128 bytes becomes its own message, decoded with the platform
			// default charset. A reply longer than the buffer, or one split by the network,
			// arrives in several onMessage calls.
			byte[] buff = new byte[128];
			while(true){
				int len = is.read(buff);
				// -1 means the peer closed the connection; the loop ends without notifying the
				// listener.
				if(len == -1){
					break;
				}
				String msg = new String(buff, 0, len);
				LogUtils.i("data: "+msg);
				listener.onMessage(msg);
			}
		} catch (IOException e) {
			// reading stops when the socket fails or is closed
		}
	}
	
 	public static final int MAX_RETRIES = 3;



	public void connect(final String host, final int port){
		// A non-null thread means a connect is running or ended without a reset, so repeat calls
		// are ignored until disconnect or a final failure clears it.
		if (thread == null) {
			thread = new Thread(new Runnable() {
				@Override
				public void run() {
					connectAndRead(host, port);
				}
			});

			thread.start();
		}
	}

	public void send(String data) {
		try {
			LogUtils.i("send : " + data);
			socket.getOutputStream().write(data.getBytes());
		} catch (Exception e) {

			retryWriteAsync(data);
			if(listener != null) {
				listener.onBrokenPipe();
            }
		}
	}


	/**
	 * The first retry is immediate. With MAX_RETRIES at 3, writes happen at about 0, 2 and 4
	 * seconds; after the third failure onConnectFail is reported and state is cleared. A null
	 * socket ends the retries early.
	 */
	private void retryWrite(String data){

        for (int i = 0; i < MAX_RETRIES; i++) {

            if(socket == null)
                return;

            try {
                LogUtils.i("sendError : " + data);
                socket.getOutputStream().write(data.getBytes());
                return;
            } catch (Exception e) {

                if (i == MAX_RETRIES - 1) {
                    // failed last time
                    if(listener != null) {
                        listener.onConnectFail();
                    }
                    thread = null;
                    socket = null;
                    connected = false;
                    break;
                } else {
                    SystemClock.sleep(2000);
                }
            }
        }
	}

	private void writeOnce(String data) {
        try {
            LogUtils.i("sendUi : " + data);
            socket.getOutputStream().write(data.getBytes());
        } catch (Exception e) {
            retryWriteAsync(data);
            if(listener != null) {
                listener.onBrokenPipe();
            }
        }
    }

	public void retryWriteAsync(final String data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                retryWrite(data);
            }
        }).start();
	}

	public void writeAsync(final String data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
            	writeOnce(data);
            }
        }).start();
	}

	public void setListener(SocketListener l) {
		listener = l;
	}
	
	public interface SocketListener{
		void onMessage(String msg);
		void onConnectFail();
		void onBrokenPipe();
		void onDisconnect();
		void onConnected(String remote);
		void onRetry(int count);
	}
}
