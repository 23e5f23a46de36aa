package com.quavivik.domain.util.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Класс для определения состояния сети на устройстве.
 *
 * Этот класс предоставляет функциональность для отслеживания состояния сети
 * и уведомления о нем с использованием [LifecycleOwner].
 *
 * @property _isConnectionFine Переменная для хранения состояния сети.
 */
class ConnectionDetector(context: Context) : DefaultLifecycleObserver {

    companion object {
        /**
         * Grace period before a lost network is re-checked and reported.
         */
        private const val CONNECTION_LOST_TIMEOUT_MS = 3_000L
    }

    /**
     * Main dispatcher: the state field and every listener are touched on the main thread, the same
     * thread the handler uses. SupervisorJob keeps one failed check from cancelling the others.
     */
    private val detectorScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private var lostCallbackPending = false
    private val handler = android.os.Handler(android.os.Looper.getMainLooper())
    private var _isConnectionFine: Boolean = false

    /**
     * Публичный метод для получения состояния сети.
     *
     * @return `true`, если соединение установлено, в противном случае `false`.
     */
    fun isConnectionFine(): Boolean {
        return _isConnectionFine
    }

    /**
     * The same lambda may be added more than once. Each stop call removes one copy.
     */
    private val connectionCallbacks = mutableListOf<(Boolean) -> Unit>()

    /**
     * Blocks the constructing thread until the first check ends; on Wi-Fi or VPN that includes a
     * socket probe of up to 1500 ms, so the value is known before any getter call.
     */
    init {
        // Синхронно определяем начальное состояние сети
        runBlocking {
            _isConnectionFine = checkConnectionStatus()
        }
    }

    /**
     * Метод, вызываемый при возобновлении жизненного цикла компонента, требующего отслеживания сети.
     *
     * @param owner Владелец жизненного цикла.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        detectorScope.launch {
            _isConnectionFine = checkConnectionStatus()
            notifyConnectionCallbacks(_isConnectionFine)
        }
    }

    /**
     * Метод, вызываемый при остановке жизненного цикла компонента, требующего отслеживания сети.
     *
     * @param owner Владелец жизненного цикла.
     */
    override fun onStop(owner: LifecycleOwner) {
        // A loss that began before stopping is not reported later. onResume re-checks instead.
        super.onStop(owner)
        // Отменяем отложенный вызов onLost, если он есть
        cancelLostCallback()
    }

    /**
     * Метод, вызываемый при уничтожении жизненного цикла компонента, требующего отслеживания сети.
     *
     * @param owner Владелец жизненного цикла.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Cancels running checks only. The scope stays usable, and the network callback and
        // handler posts are untouched.
        detectorScope.coroutineContext.cancelChildren()
    }

    /**
     * Метод для начала обнаружения состояния соединения сети.
     *
     * @param callback Функция обратного вызова, которая вызывается при изменении состояния сети.
     *                 Она принимает `true`, если сеть подключена, и `false` в противном случае.
     */
    fun startConnectionDetection(callback: (Boolean) -> Unit) {
        // Добавляем функцию обратного вызова, чтобы она могла быть вызвана при изменении состояния сети
        connectionCallbacks.add(callback)
        // Регистрируем callback, чтобы отслеживать изменения в состоянии сети
        val networkRequest = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_VPN)
            .build()
        if (connectionCallbacks.size == 1) {
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
        }
        // Проверяем текущее состояние сети и уведомляем об этом, если требуется
        detectorScope.launch {
            _isConnectionFine = checkConnectionStatus()
            notifyConnectionCallbacks(_isConnectionFine)
        }
    }

    /**
     * Метод для остановки обнаружения состояния сети и удаления callback.
     *
     * @param callback Функция обратного вызова, которую нужно удалить из списка.
     */
    fun stopConnectionDetection(callback: (Boolean) -> Unit) {
        // Удаляем переданный callback из списка, чтобы он больше не вызывался.
        connectionCallbacks.remove(callback)
        // Если callback больше нет в списке, останавливаем обнаружение.
        if (connectionCallbacks.isEmpty()) {
            // Отписываемся от изменений состояния сети, если нет других callback.
            connectivityManager.unregisterNetworkCallback(networkCallback)
        }
    }


    /**
     * Уведомляет всех зарегистрированных слушателей о текущем состоянии подключения.
     *
     * @param isConnectionFine Текущее состояние подключения.
     */
    private fun notifyConnectionCallbacks(isConnectionFine: Boolean) {
        // Sends every result, even when it equals the previous state.
        connectionCallbacks.forEach { it.invoke(isConnectionFine) }
    }

    /**
     * Callback для отслеживания изменений состояния сети.
     *
     * Этот callback используется для получения уведомлений о доступности,
     * потере и недоступности сети. В зависимости от состояния сети он вызывает
     * методы для уведомления слушателей о текущем состоянии подключения.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {

        /**
         * Вызывается, когда сеть становится доступной.
         *
         * Запускает корутину для проверки состояния подключения и уведомляет
         * зарегистрированных слушателей.
         *
         * @param network Объект сети, который стал доступным.
         */
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            detectorScope.launch {
                _isConnectionFine = checkConnectionStatus()
                notifyConnectionCallbacks(_isConnectionFine)
            }
            // Runs after the new check is queued, so a pending loss report from an earlier network
            // is dropped.
            cancelLostCallback()
        }

        /**
         * Вызывается, когда сеть теряет соединение.
         *
         * Устанавливает флаг ожидания вызова об отключении и
         * запускает задержку в 3 секунды перед уведомлением
         * о том, что соединение потеряно.
         *
         * @param network Объект сети, который был потерян.
         */
        override fun onLost(network: Network) {
            super.onLost(network)
            // Устанавливается флаг ожидания вызова об отключении
            lostCallbackPending = true
            // Запускается задержка в CONNECTION_LOST_TIMEOUT_MS и если за этот промежуток
            // ожидание не было отменено, отправляется в функцию обратного вызова результат
            handler.postDelayed(
                {
                    // The flag is also cleared by onAvailable, onUnavailable and onStop. Either
                    // the flag or the handler purge stops a cancelled runnable from reporting.
                    if (lostCallbackPending) {
                        detectorScope.launch {
                            _isConnectionFine = checkConnectionStatus()
                            notifyConnectionCallbacks(_isConnectionFine)
                        }
                    }
                },
                CONNECTION_LOST_TIMEOUT_MS
            )
        }

        /**
         * Вызывается, когда сеть становится недоступной.
         *
         * Запускает корутину для проверки состояния подключения и уведомляет
         * зарегистрированных слушателей.
         */
        override fun onUnavailable() {
            super.onUnavailable()
            detectorScope.launch {
                _isConnectionFine = checkConnectionStatus()
                notifyConnectionCallbacks(_isConnectionFine)
            }
            cancelLostCallback()
        }
    }

    /**
     * Отменяет отложенные вызовы обратного вызова, связанные с потерей соединения.
     *
     * Устанавливает флаг ожидания вызова об отключении в false и удаляет все
     * запланированные задачи из обработчика.
     */
    private fun cancelLostCallback() {
        // Сбрасывается флаг ожидания вызова об отключении
        lostCallbackPending = false
        // Удаляем все запланированные задачи из обработчика
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Проверяет текущее состояние подключения к сети.
     *
     * @return true, если есть активное соединение с интернетом, иначе false.
     */
    private suspend fun checkConnectionStatus(): Boolean {
        val network = connectivityManager.activeNetwork
        // Returns false when there is no active network or its capabilities are unavailable.
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false

        // Order matters. Cellular counts as connected without probing, so a VPN over cellular
        // never probes. A VPN is accepted only if the probe succeeds. If the VPN probe fails on a
        // Wi-Fi-backed VPN, the Wi-Fi branch probes again, for up to 3000 ms in total.
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) && hasInternetConnection() -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> hasInternetConnection()
            else -> false
        }
    }

    /**
     * Проверяет наличие интернет-соединения.
     *
     * @return true, если попытка соединения с сервером Google DNS (8.8.8.8) успешна, иначе false.
     */
    private suspend fun hasInternetConnection(): Boolean = withContext(Dispatchers.IO) {
        try {
            // TCP connect to port 53 with a 1500 ms timeout. Any IOException, timeouts included,
            // means no internet. Other exceptions propagate.
            // The probe address is a setting (system properties connectivity.probe.host and .port),
            // so a run can point it at this machine.
            val socketAddress = InetSocketAddress(
                System.getProperty("connectivity.probe.host") ?: "8.8.8.8",
                System.getProperty("connectivity.probe.port")?.toInt() ?: 53
            )
            Socket().use { socket ->
                socket.connect(socketAddress, 1500)
            }
            true
        } catch (e: IOException) {
            false
        }
    }
}
