/*
 * Upgrades the current key's firmware from either a server version, which is downloaded first, or
 * a local file picked in SelectFileActivity. Picking one clears the other. startUpgrade sends a
 * version through DownloadViewModel, whose Success result calls flash, and sends a file straight
 * to flash. flash loads the whole image, drops the usual BLE link and opens a separate
 * BluetoothLeClass connection. Each notification on that connection acknowledges the last command,
 * and send issues the next one. baseAddr, eraseAddr, offset and chunk carry the progress between
 * callbacks, and send does nothing until both writeChar and leClass are set.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.rennefen.digitalcarkey.R
import com.rennefen.digitalcarkey.app.appViewModel
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.app.ble.BleOperate
import com.rennefen.digitalcarkey.app.ble.ota.BluetoothLeClass
import com.rennefen.digitalcarkey.app.eventViewModel
import com.rennefen.digitalcarkey.app.ext.showMessage
import com.rennefen.digitalcarkey.data.model.bean.VersionBean
import com.rennefen.digitalcarkey.databinding.ActivityOtaBinding
import com.rennefen.digitalcarkey.ui.adapter.VersionAdapter
import com.rennefen.digitalcarkey.viewmodel.request.DownloadViewModel
import com.rennefen.digitalcarkey.viewmodel.request.DownloadViewModelDownloadFileClosure
import com.rennefen.digitalcarkey.viewmodel.request.RequestCarViewModel
import kotlinx.android.synthetic.main.activity_ota.*
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.download.DownloadResultState
import velveza.app.core.ext.initClose
import velveza.app.core.ext.initList
import velveza.ble.ota.io.BlePacketBuilder
import java.io.File
import java.util.UUID
import java.util.zip.CRC32

/**
 * 固件升级: 服务器版本(下载)或本地文件, 按 Freqchip OTA 协议经 BluetoothLeClass 写入钥匙:
 * 取基地址(1) → 逐页擦除(3) → 逐包写数据(5) → 长度+CRC32 重启(9)
 */
class OTA : BaseActivity<RequestCarViewModel, ActivityOtaBinding>(), BluetoothLeClass.Listener {

    private val downloadViewModel: DownloadViewModel by viewModels()
    private val versionAdapter = VersionAdapter()
    private val builder = BlePacketBuilder()
    private var leClass: BluetoothLeClass? = null
    private var writeChar: BluetoothGattCharacteristic? = null
    private var version: VersionBean? = null
    private var filePath: String? = null
    private var data = ByteArray(0)
    private var baseAddr = 0
    private var eraseAddr = 0
    private var offset = 0
    private var chunk = 0
    /**
     * Payload bytes per write. The default BLE MTU of 23, minus the 3-byte ATT header and 9 more
     * bytes held back per packet, leaves 11. onMtuChanged recomputes it; for example, an MTU of
     * 247 gives 235.
     */
    private var packetSize = 23 - 3 - 9

    override fun layoutId(): Int = R.layout.activity_ota

    override fun initView(savedInstanceState: Bundle?) {
        toolbar.initClose(getString(R.string.version)) { finish() }
        recycler_view.initList(LinearLayoutManager(this), versionAdapter)
        tv_file.text = getString(R.string.select_file)
        tv_file.setOnClickListener {
            startActivity(Intent(this, SelectFileActivity::class.java).putExtra("filepatch", filePath ?: ""))
        }
        btn_start.text = "开始升级"
        btn_start.setOnClickListener { startUpgrade() }
        // Resets the shared path so that a file chosen on an earlier visit is not reused; the path
        // observer skips null.
        eventViewModel.selectFilePath.value = null
        // Requests the version list for the current car's device category; without a current car,
        // the list stays empty.
        appViewModel.currentCar.value?.let { mViewModel.keyVersionList(it.deviceCateId) }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.versionListState.observe(this) {
            if (it.isSuccess) versionAdapter.setList(it.data) else it.handleError()
        }
        eventViewModel.selectedVersion.observe(this) {
            version = it
            filePath = null
            tv_file.text = it.name
        }
        eventViewModel.selectFilePath.observe(this) { path ->
            path?.let {
                filePath = it
                version = null
                tv_file.text = it
            }
        }
        downloadViewModel.downloadResult.observe(this) {
            when (it) {
                is DownloadResultState.Progress -> npb_progress.progress = it.progress
                is DownloadResultState.Success -> flash(it.filePath)
                is DownloadResultState.Error -> showMessage(it.errorMessage)
                else -> {}
            }
        }
    }

    private fun startUpgrade() {
        val v = version
        val path = filePath
        // The observers keep at most one of version and filePath set. The download runs on the
        // view model's scope, and its Success result calls flash.
        if (v != null) {
            downloadViewModel.viewModelScope.launch(
                block = DownloadViewModelDownloadFileClosure(v.id, v.url, cacheDir.path, v.name, downloadViewModel)
            )
        } else if (path != null) {
            flash(path)
        } else {
            ToastUtils.showShort(getString(R.string.select_file))
        }
    }

    fun flash(path: String) {
        val mac = appViewModel.currentCar.value?.macAddress
        // The OTA link is opened directly to this address rather than through BleOperate, so a car
        // with a MAC is required.
        if (mac.isNullOrEmpty()) {
            showMessage(getString(R.string.hint_connect_key))
            return
        }
        data = File(path).readBytes()
        // An empty image would leave nothing to write and make the percentage in the write step
        // divide by zero, so it is rejected here.
        if (data.isEmpty()) return ToastUtils.showShort(getString(R.string.select_file))
        offset = 0
        // Drops the app's normal key connection before opening the OTA one; onDestroy clears the
        // in-activity flag again.
        BleOperate.instance.setInActivity(true)
        BleOperate.instance.breakConnect("OTA")
        leClass?.close()
        leClass = BluetoothLeClass().also { it.connect(mac, this) }
        showInfo(0, getString(R.string.connect))
    }

    override fun onConnectionChanged(connected: Boolean) {
        // A drop before offset reaches data.size is shown as a failure; a drop after all the data
        // has been written stays silent.
        if (!connected && offset < data.size) showInfo(0, getString(R.string.connect_fail))
    }

    override fun onServicesDiscovered(services: List<BluetoothGattService>) {
        val service = services.firstOrNull { it.uuid == SERVICE_UUID }
        if (service == null) {
            showInfo(0, getString(R.string.connect_fail))
            return
        }
        writeChar = service.getCharacteristic(WRITE_UUID)
        leClass?.setCharacteristicNotification(service.getCharacteristic(NOTIFY_UUID))
        // If the MTU request cannot be issued, the default packet size is kept and the sequence
        // starts at once; otherwise it starts from onMtuChanged.
        if (leClass?.requestMtu(247) != true) send(1)
    }

    override fun onMtuChanged(mtu: Int) {
        packetSize = mtu - 3 - 9
        send(1)
    }

    override fun onCharacteristicWrite(characteristic: BluetoothGattCharacteristic, status: Int) {}

    // 应答: [0] 结果(0 成功) [1] 原命令 [2..3] 长度 [4..7] 地址
    override fun onCharacteristicChanged(characteristic: BluetoothGattCharacteristic) {
        val rsp = characteristic.value
        // A reply shorter than two bytes, or one with a nonzero result, ends the sequence, since
        // nothing more is sent.
        if (rsp.size < 2 || rsp[0].toInt() != 0) {
            showInfo(0, "升级失败")
            return
        }
        when (rsp[1].toInt()) {
            1 -> {
                // The reply to command 1 carries the base address in bytes 4 to 7, and erasing
                // starts there.
                baseAddr = builder.readIntAt4(rsp)
                eraseAddr = baseAddr
                send(3)
            }
            3 -> {
                eraseAddr += 0x1000
                // Each erase reply advances one 0x1000-byte page until the pages cover the image.
                // For example, a 10000-byte image at base B erases B, B+0x1000 and B+0x2000, then
                // writing begins.
                send(if (eraseAddr < baseAddr + data.size) 3 else 5)
            }
            5 -> {
                // offset advances only when the key acknowledges, so only one data write is in
                // flight at a time; chunk is the size that send used for it.
                offset += chunk
                showInfo(offset * 100 / data.size, "$offset/${data.size}")
                send(if (offset < data.size) 5 else 9)
            }
        }
    }

    private fun send(type: Int) {
        val c = writeChar ?: return
        val le = leClass ?: return
        when (type) {
            3 -> builder.writeCommand(3, eraseAddr, null, 0, c, le)
            5 -> {
                // The last chunk shrinks to what remains. For example, 500 bytes with packetSize
                // 235 are written as 235, 235 and 30.
                chunk = minOf(packetSize, data.size - offset)
                builder.writeCommand(5, baseAddr + offset, data.copyOfRange(offset, offset + chunk), chunk, c, le)
            }
            9 -> {
                // The CRC32 of the whole image, narrowed to Int, is sent with the total length in
                // command 9. Completion is shown as soon as it is sent, because no reply to
                // command 9 is handled.
                val crc = CRC32().apply { update(data) }.value.toInt()
                builder.writeLongCommand(9, crc, null, data.size.toLong(), c, le)
                showInfo(100, "升级完成")
            }
            else -> builder.writeCommand(type, 0, null, 0, c, le)
        }
    }

    private fun showInfo(progress: Int, text: String) {
        // This is called from the BLE callbacks as well as from UI code, so view updates are
        // posted to the UI thread.
        runOnUiThread {
            npb_progress.progress = progress
            tv_update_info.text = text
        }
    }

    override fun onDestroy() {
        // Closes the OTA link and clears the in-activity flag; this also runs when flash never set
        // the flag.
        leClass?.close()
        BleOperate.instance.setInActivity(false)
        super.onDestroy()
    }

    companion object {
        val SERVICE_UUID: UUID = UUID.fromString("02f00000-0000-0000-0000-00000000fe00")
        val WRITE_UUID: UUID = UUID.fromString("02f00000-0000-0000-0000-00000000ff01")
        val NOTIFY_UUID: UUID = UUID.fromString("02f00000-0000-0000-0000-00000000ff02")
    }
}
