package api;

import app.view.ResponseCallback;
import com.galsania.avlib.bean.ConnectTask;
import com.galsania.avlib.bean.DisplayMode;
import com.galsania.avlib.bean.RecordFile;
import com.galsania.avlib.bean.TfCardInfo;
import com.galsania.avlib.event.EventDispatcher;

import java.util.List;

/**
 * Every call returns a long status code; the overload below also takes a DisplayMode.
 */
public interface P2pApi {
    /**
     * enable intercom
     * @param deviceId device
     * @param enable enable
     */
    long p2pSetIntercom(String deviceId, boolean enable);

    /**
     * Same as the two-argument form, with an explicit DisplayMode.
     */
    long p2pSetIntercom(String deviceId, boolean enable, DisplayMode mode);

    /**
     * close voice on device
     * @param deviceId device
     */
    long p2pToDeviceCloseVoice(String deviceId, int isUdt);

    /**
     * search remote file
     * @param deviceId device
     * @param channel channel
     * @param startTime start time
     * @param endTime end time
     * @param callback callback
     */
    void p2pGetTFRemoteAllFile(final String deviceId, final int channel, final long startTime, final long endTime,
                                                            final ResponseCallback<List<RecordFile>> callback);

    /**
     * search remote file
     * @param deviceId device
     * @param channel channel
     * @param startTime start time
     * @param endTime end time
     * @param callback callback
     */
    void p2pGetTFRemoteAllFile(final String deviceId, final int channel, int type, final long startTime, final long endTime,
                               String keyWords, final int page, final ResponseCallback<List<RecordFile>> callback);

    /**
     * search remote file one page
     * @param deviceId device
     * @param channel channel
     * @param startTime start time
     * @param endTime end time
     * @param pageNum page number
     * @param pageSize page size
     * @param callback callback
     */
    void p2pGetTFRemoteFile(final String deviceId, final int channel, final long startTime,
                                    final long endTime, final int pageNum,
                                    final int pageSize, final ResponseCallback<List<RecordFile>> callback);

    /**
     * search remote file one page
     * @param deviceId device
     * @param channel channel
     * @param startTime start time
     * @param endTime end time
     * @param pageNum page number
     * @param pageSize page size
     * @param callback callback
     */
    void p2pGetTFRemoteFile(final String deviceId, final int channel, int type, final long startTime,
                            final long endTime, String keyWords, final int pageNum, final int pageSize, int firstRecordTimeMS, final ResponseCallback<List<RecordFile>> callback);

    /**
     * search remote file
     */
    void p2pGetTFRemoteFileNew(final String deviceId, final int channel, final long startTime,
                               final long endTime, final ResponseCallback<List<RecordFile>> callback);
    /**
     * search remote file
     */
    void p2pGetTFRemoteFileNew(final String deviceId, final int channel, int type, final long startTime,
                               final long endTime, int firstRecordTimeMS, String keyWords, final ResponseCallback<List<RecordFile>> callback);

    /**
     * get sd card info
     * @param deviceId device
     */
    void p2pGetTFInfo(String deviceId, ResponseCallback<TfCardInfo> cardInfoResponseCallback);

    /**
     * The msgId overload lets a caller tag the request so its reply can be matched.
     */
    void p2pGetTFInfo(String deviceId, String msgId, ResponseCallback<TfCardInfo> cardInfoResponseCallback);

    /**
     * Listeners added here receive media events until they are removed.
     */
    void addMediaEventCallBack(EventDispatcher.EventListener listener);

    void removeMediaEventCallBack(EventDispatcher.EventListener listener);

    /**
     * With isReadyLink set, the connection is expected to be prepared already by readyLinkHandler.
     */
    void getLinkHandler(String deviceId, boolean isReadyLink, ResponseCallback<ConnectTask> callback);

    void destroyLink(String deviceId);

    void destroyAllLink();

    void readyLinkHandler(String deviceId);

    /**
     * Conversion progress or status comes back as an Integer through responseCallback.
     */
    void startTsToMp4File(String deviceTsFilePath, int folderFlags, String filePath, ResponseCallback<Integer> responseCallback);

    void cancelTsToMp4();

    /**
     * Stops a file-list search started by the p2pGetTF methods.
     */
    void cancelGetTFFileList();

    /**
     * Returns a status code; the overload without msgId returns nothing.
     */
    long p2pGetHaveFileList(String deviceId, int channel, long startTime, long endTime, String msgId, ResponseCallback<List<String>> callback);

    void p2pGetHaveFileList(String deviceId, int channel, long startTime, long endTime, ResponseCallback<List<String>> callback);
}
