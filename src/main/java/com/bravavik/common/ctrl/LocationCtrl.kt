/*
 * Tracks the device location and reports place names. start stores the callback and context,
 * reverse-geocodes the last known fix of the best enabled provider, then registers GPS and network
 * listeners. Each listener sends every fix to reverseGeocode, which passes the first address's
 * locality to the callback. start must run before any fix arrives or stop is called, because
 * mContext, locationManager and callback are lateinit and set only there. isBetterLocation and
 * isLocationEnabled are standalone checks that use none of this state, and the private functions
 * after stop are coroutine experiments with channels, flows and timeouts that only log.
 */
package com.bravavik.common.ctrl

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import java.io.IOException
import com.norbenia.projectframe.utils.LogAppUtils
import com.bravavik.common.utils.StringUtils
import com.bravavik.common.utils.ThreadUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

object LocationCtrl {

    /**
     * Set in start and read by reverseGeocode to build a Geocoder; reading it before start throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Context

    /**
     * 监听地理位置变化的对象
     */
    private lateinit var locationManager: LocationManager

    private var lastLocation: Location? = null

    /**
     * Receives the locality of each geocoded fix; every call to start replaces it.
     */
    private lateinit var callback: (String) -> Unit

    private const val TAG = "LocationCtrl"

    /**
     * Passed to requestLocationUpdates for both listeners as the minimum time in milliseconds and
     * minimum distance in metres between updates.
     */
    private const val UPDATE_INTERVAL_MS = 1000L
    private const val MIN_DISTANCE_M = 10F
    /**
     * start relies on this order: index 0 is fine location, index 1 is coarse location.
     */
    private val PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
    )
    /**
     * 1000 * 60 * 2 = 120000 ms, the window within which two fixes are compared by accuracy rather
     * than by age alone.
     */
    private const val TWO_MINUTES_MS = 1000 * 60 * 2L

    /**
     * 判断新获取的位置是否比当前保存的位置更好
     * @param proposedLocation 新获取的位置
     * @param currentBestLocation 上一次保存的位置
     * @return 是否更新为最新位置
     */
    fun isBetterLocation(proposedLocation: Location, currentBestLocation: Location?): Boolean {
        // With nothing to compare against, any proposed fix is accepted.
        if (currentBestLocation == null) {
            //currentBestLocation为空可以直接返回true
            return true
        }

        //currentBestLocation不为空，开始比较
        val timeDelta = proposedLocation.time - currentBestLocation.time
        // Example: proposed time 1000000 and current time 850000 give a delta of 150000, above
        // 120000, so the fix is accepted whatever its accuracy.
        val isSignificantlyNewer = timeDelta > TWO_MINUTES_MS
        val isSignificantlyOlder = timeDelta < -TWO_MINUTES_MS
        val isNewer = timeDelta > 0

        if (isSignificantlyNewer) {
            //比现有BestLocation更新两分钟以上返回true
            return true
        }

        // Example: a delta of -150000 rejects the fix even if it is more accurate.
        if (isSignificantlyOlder) {
            //比现有BestLocation更旧两分钟以上返回false
            return false
        }

        //比较准确度
        val accuracyDelta = proposedLocation.accuracy - currentBestLocation.accuracy
        // Accuracy is a radius in metres, so a positive delta means the proposed fix is less
        // precise.
        val isLessAccurate = accuracyDelta > 0
        val isMoreAccurate = accuracyDelta < 0
        val isSignificantlyLessAccurate = accuracyDelta > 200

        val isFromSameProvider = proposedLocation.provider == currentBestLocation.provider

        // Example: proposed accuracy 30 and current 20 give a delta of 10, which is less accurate
        // but not above 200, so a newer fix from the same provider is still accepted through the
        // third clause. A delta of 250 from the same provider is rejected.
        return isMoreAccurate ||
                (isNewer && !isLessAccurate) ||
                (isNewer && !isSignificantlyLessAccurate && isFromSameProvider)
    }

    /**
     * 检测GPS或网络定位是否可用
     * @param context 上下文
     * @return true或者false
     */
    fun isLocationEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        //GPS_PROVIDER是判断GPS是否可用
        val gpsLocationEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        //NETWORK_PROVIDER是判断网络是否可用
        val networkLocationEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

        // Either provider being switched on counts as enabled; location permission is not checked
        // here.
        return gpsLocationEnabled || networkLocationEnabled
    }

    /**
     * gps实现的位置监听
     */
    private val gpsListener = object : LocationListener {
        // Every fix goes straight to geocoding, with no isBetterLocation filtering and no update
        // of lastLocation.
        override fun onLocationChanged(location: Location) {
            LogAppUtils.logD(TAG, "locationListener  onLocationChanged")
            reverseGeocode(location)
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
            LogAppUtils.logD(TAG, "locationListener  onStatusChanged provider: $provider  status: $status")
        }

        override fun onProviderEnabled(provider: String) {
            LogAppUtils.logD(TAG, "locationListener  onProviderEnabled provider: $provider")
        }

        override fun onProviderDisabled(provider: String) {
            LogAppUtils.logD(TAG, "locationListener  onProviderDisabled  provider: $provider")
        }
    }

    /**
     * 网络实现的位置监听
     */
    private val netListener = object : LocationListener {
        // Same handling as the GPS listener, so both providers can report the same place close
        // together.
        override fun onLocationChanged(location: Location) {
            LogAppUtils.logD(TAG, "netLocationListener  onLocationChanged")
            reverseGeocode(location)
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
            LogAppUtils.logD(TAG, "netLocationListener  onStatusChanged provider: $provider  status: $status")
        }

        override fun onProviderEnabled(provider: String) {
            LogAppUtils.logD(TAG, "netLocationListener  onProviderEnabled provider: $provider")
        }

        override fun onProviderDisabled(provider: String) {
            LogAppUtils.logD(TAG, "netLocationListener  onProviderDisabled  provider: $provider")
        }
    }

    /**
     * 通过经纬度获取地址
     * 逆地址编译
     */
    private fun reverseGeocode(location: Location) {
        val geocoder = Geocoder(mContext)
        // getFromLocation blocks on a network lookup and is called here on whatever thread
        // delivered the fix; an empty or null result, or a failed lookup, sends nothing to the callback.
        val fromLocation = try {
            // The 1 limits the result to at most one address.
            geocoder.getFromLocation(location.latitude, location.longitude, 1)
        } catch (e: IOException) {
            LogAppUtils.logD(TAG, "getFromLocation failed: ${e.message}")
            null
        }
        fromLocation?.let {
            if (it.isNotEmpty()) {
                fromLocation.forEach {
                    LogAppUtils.logD(TAG, it.toString())
                }
                // adminArea is only logged; the callback receives locality alone.
                val city = fromLocation[0].adminArea
                val locality = fromLocation[0].locality
                // Only the first address is used, and locality can be null for some places, in which
                // case the callback is not invoked.
                locality?.let { callback.invoke(it) }
                LogAppUtils.logD(TAG, "city: $city  locality: $locality")
            }
        }
    }

    /**
     * Stores state first so that the listeners and the immediate reverseGeocode below can read
     * mContext and callback.
     */
    fun start(context: Context, callback: (String) -> Unit) {
        this.callback = callback
        mContext = context

        //获取定位服务
        locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        //创建位置标准
        val criteria = Criteria()
        criteria.accuracy = Criteria.ACCURACY_FINE      //获取精度信息
        criteria.isAltitudeRequired = false             //是否要求海拔
        criteria.isBearingRequired = false              //是否要求方向
        criteria.isCostAllowed = true                   //是否准许付费
        criteria.powerRequirement = Criteria.POWER_LOW  //对电量的要求
        //获取提供者（criteria, enable），参数1：位置标准，参数2：是否可用
        val provider = locationManager.getBestProvider(criteria, true)

        // Returns early only when both permissions are missing; holding coarse alone requests
        // network updates only.
        if (ContextCompat.checkSelfPermission(context, PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, PERMISSIONS[1]) != PackageManager.PERMISSION_GRANTED) {
            LogAppUtils.logD(TAG, "not location permission")
            return
        }

        LogAppUtils.logD(TAG, "provider: $provider")
        //获取最后一次地址信息，与提供者有关
        val location = provider?.run {
            // May return null when the provider has no cached fix, in which case nothing is
            // reported until a listener fires.
            locationManager.getLastKnownLocation(this)
        }
        location?.run {
            LogAppUtils.logD(TAG, "lat: ${this.latitude}   long: ${this.longitude}")
            reverseGeocode(this)
        }
        //更新位置，参数1：位置提供者，参数2：更新周期，参数3：位置间隔，参数4：监听位置变化
        if (ContextCompat.checkSelfPermission(context, PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED) {
            // GPS updates are registered only with fine permission; network updates below are
            // registered whenever either permission passed the earlier check.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, UPDATE_INTERVAL_MS, MIN_DISTANCE_M, gpsListener)
        }
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, UPDATE_INTERVAL_MS, MIN_DISTANCE_M, netListener)
    }

    /**
     * Requires a prior start, since locationManager is lateinit; both listener objects are shared
     * across start calls, so one stop removes all registrations.
     */
    fun stop() {
        locationManager.removeUpdates(gpsListener)
        locationManager.removeUpdates(netListener)
    }

    /**
     * producer可以产生多个值（不是像Deferred一样只返回一个值）
     * 1，produce()会以异步的方式执行代码，它会立即返回
     * 一个Channel实例；在协程里它会调用send()发送多个值；
     * 2，在主线程用consumeEach()逐个输出channel的值
     */
    private fun testProduct() {
        // Capacity 2 lets the producer run up to two values ahead before send suspends. It emits
        // 11 values, 0 through 10, the first after 1 s and then one per second.
        val product = GlobalScope.produce(Dispatchers.IO, capacity = 2) {
            LogAppUtils.logD(TAG, "runBlocking is run main thread: ${ThreadUtils.isMainThread()}")
            delay(1000L)
            for (i in 0..10) {
                send("produce value = $i")
                if (i < 10) {
                    delay(1000L)
                }
            }
        }
        // consumeEach runs on the main dispatcher and returns once the producer block finishes and
        // the channel closes.
        GlobalScope.launch(Dispatchers.Main) {
            LogAppUtils.logD(TAG, "runBlocking is run main thread: ${ThreadUtils.isMainThread()}")
            product.consumeEach {
                LogAppUtils.logD(TAG, it)
            }
        }
    }

    /**
     * 1,flow()其实是构造产生数据(emit是暂停suspends)的方法；
     * 2,flow是一个协程构造产生器，可以产生可以执行的流程；
     * 3,以通过collect()暂停的方法来收集emit()产生的值；
     */
    private fun flowFoo(): Flow<String> = flow {
        LogAppUtils.logD(TAG, "flowFoo is run main thread: ${ThreadUtils.isMainThread()}")
        delay(1000L)
        for (i in 0..10) {
            this.emit("flow value = $i")
            if (i < 10) {
                delay(1000L)
            }
        }
    }

    private fun testFlow() {
        GlobalScope.launch {
            // Doubles each string, so "flow value = 3" becomes "flow value = 3flow value = 3".
            flowFoo().map {
                it + it
            }.flowOn(Dispatchers.IO).collect {
                LogAppUtils.logD(TAG, "testFlow launch is run main thread: ${ThreadUtils.isMainThread()}")
                LogAppUtils.logD(TAG, it)
            }
        }
    }

    /**
     * 1，flowOn()使用不同的Dispatcher去运行上游代码,这样会使数据在不同的线程产生
     * 2，collect()是消费者，会运行在当前的线程
     * 3，flow数据是串行的，一个值发射完再发下一个
     */

    /**
     * 在IO线程每隔3秒向channel发送一个值，发送完后关闭channel
     */
    private suspend fun sendChannelValues(channel: Channel<String>) {
        withContext(Dispatchers.IO) {
            LogAppUtils.logD(TAG, "runBlocking is run main thread: ${ThreadUtils.isMainThread()}")
            delay(3000L)
            for (i in 0..10) {
                // The channel from testChannel has no buffer, so each send waits until the
                // receiving loop takes the value.
                channel.send("value = $i")
                if (i < 10) {
                    delay(3000L)
                }
            }
            // Closing is what makes hasNext in testChannel return false and end its loop.
            channel.close()
        }
    }

    private fun testChannel() {
        // Blocks the calling thread for about 33 s, a 3 s initial delay plus ten 3 s gaps between
        // the 11 values.
        runBlocking {
            LogAppUtils.logD(TAG, "runBlocking is run main thread: ${ThreadUtils.isMainThread()}")
            val channel = Channel<String>()
            GlobalScope.launch {
                sendChannelValues(channel)
            }
            LogAppUtils.logD(TAG, "run foo()")
            val iterator = channel.iterator()
            while (iterator.hasNext()) {
                LogAppUtils.logD(TAG, iterator.next())
            }
        }
    }

    private suspend fun loadData(): String = withContext(Dispatchers.IO) {
        LogAppUtils.logD(TAG, "withContext is run main thread: ${ThreadUtils.isMainThread()}")
        delay(1000L)
        "load data source 1"
    }

    /**
     * Runs the block on a dedicated thread named LoadData that is created on each call.
     */
    private suspend fun loadData2(): String = withContext(newSingleThreadContext("LoadData")) {
        LogAppUtils.logD(TAG, "withContext is run main thread: ${ThreadUtils.isMainThread()}")
        delay(2000L)
        "load data source 2"
    }

    private suspend fun random(): String = withContext(Dispatchers.IO) {
        StringUtils.randomString(16)
    }

    private fun launchRandomTest() {
        // The loop has no exit condition, and nothing here keeps the returned Job. Each pass
        // suspends in random(), which hands the main thread back between iterations.
        GlobalScope.launch(Dispatchers.Main) {
            var str = StringUtils.randomString(16)
            var str2 = random()
            while (true) {
                // Compares two independently generated 16-character strings.
                LogAppUtils.logD(TAG, "str = $str    str2 = $str2    ${str == str2}")
                str = StringUtils.randomString(16)
                str2 = random()
            }
        }
    }

    /**
     * 先在2秒超时内执行一段任务，再每秒打印一次，共10次
     */
    private suspend fun testTimer() {
        // The 1 s delay fits inside the 2 s limit. If the block ran longer,
        // TimeoutCancellationException would be thrown and the repeat below would not run.
        withTimeout(2000L) {
            LogAppUtils.logD(TAG, "withTimeout is run main thread: ${ThreadUtils.isMainThread()}")
            LogAppUtils.logD(TAG, "with time out run")
            delay(1000L)
            LogAppUtils.logD(TAG, "sleep is 3s")
        }
        // Ten passes one second apart, logging it from 0 to 9.
        repeat(10) {
            LogAppUtils.logD(TAG, "repeat is run main thread: ${ThreadUtils.isMainThread()}")
            delay(1000L)
            LogAppUtils.logD(TAG, "run = $it")
        }
    }

    /**
     * The only public way to reach the coroutine experiments, and it starts only the endless
     * random-string loop.
     */
    fun testRandom() {
        launchRandomTest()
    }
}
