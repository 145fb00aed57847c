/*
 * Persists settings and small records as key-value pairs in the MMKV store with ID app, reached
 * through mmkvWithID on every access rather than through a kept instance. Objects and lists are
 * stored as Gson JSON, and a missing or empty string reads back as absent: null, or a default
 * OptionData in getAutoGy. Some keys are built from an argument, such as pwd_ plus a mobile number
 * or ctrl_ plus a car id, which gives each number or car its own entry.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.rennefen.digitalcarkey.data.model.bean.KeyLog
import com.rennefen.digitalcarkey.data.model.bean.OptionData
import com.rennefen.digitalcarkey.data.model.bean.UserInfo
import com.tencent.mmkv.MMKV

object CacheUtil {

    /**
     * MMKV.initialize must have run before any member here is used, because mmkvWithID depends on
     * it.
     */
    private val kv: MMKV
        get() = MMKV.mmkvWithID("app")

    /**
     * Reads back the stored tokenType and accessToken joined by one space, so type T with token X
     * reads "T X". The value is empty when nothing has been set.
     */
    val token: String
        get() = kv.decodeString("token", "")!!

    fun setToken(tokenType: String, accessToken: String) {
        kv.encode("token", "$tokenType $accessToken")
    }

    fun getUser(): UserInfo? {
        val json = kv.decodeString("user")
        return if (json.isNullOrEmpty()) null else Gson().fromJson(json, UserInfo::class.java)
    }

    fun setUser(user: UserInfo?) {
        // A null user is stored as an empty string, which getUser reads back as null, and the
        // login flag is set to false.
        kv.encode("user", if (user == null) "" else Gson().toJson(user))
        setIsLogin(user != null)
    }

    fun isLogin(): Boolean = kv.decodeBool("login", false)

    fun setIsLogin(isLogin: Boolean) {
        kv.encode("login", isLogin)
    }

    var isFirst: Boolean
        get() = kv.decodeBool("first", true)
        set(value) {
            kv.encode("first", value)
        }

    var area: Int
        get() = kv.decodeInt("area", 0)
        set(value) {
            kv.encode("area", value)
        }

    /**
     * The JVM name keeps this method from clashing with the property's own getter getArea; Java
     * callers see it as area().
     */
    @JvmName("area")
    fun getArea(): Int = area

    var smsId: String
        get() = kv.decodeString("smsId", "")!!
        set(value) {
            kv.encode("smsId", value)
        }

    @JvmName("smsId")
    fun getSmsId(): String = smsId

    /**
     * This setter shares the JVM name smsId with the getter above. The two differ by parameter, so
     * Java sees them as the overloads smsId() and smsId(String).
     */
    @JvmName("smsId")
    fun setSmsId(smsId: String) {
        this.smsId = smsId
    }

    var log: Boolean
        get() = kv.decodeBool("log", false)
        set(value) {
            kv.encode("log", value)
        }

    @JvmName("log")
    fun getLog(): Boolean = log

    @JvmName("log")
    fun setLog(log: Boolean) {
        this.log = log
    }

    fun getRememberPwd(): Boolean = kv.decodeBool("rememberPwd", false)

    fun setRememberPwd(remember: Boolean) {
        kv.encode("rememberPwd", remember)
    }

    fun getUserPwd(mobile: String): String? = kv.decodeString("pwd_$mobile")

    fun setUserPwd(pwd: String, mobile: String) {
        kv.encode("pwd_$mobile", pwd)
    }

    fun isCheckAgreement(): Boolean = kv.decodeBool("agreement", false)

    fun checkAgreement(checked: Boolean) {
        kv.encode("agreement", checked)
    }

    fun getCtrlType(carId: String): Boolean = kv.decodeBool("ctrl_$carId", true)

    fun setCtrlType(carId: String, ble: Boolean) {
        kv.encode("ctrl_$carId", ble)
    }

    fun getBtnConfig(key: String, def: Boolean = false): Boolean = kv.decodeBool("btn_$key", def)

    fun setBtnConfig(key: String, value: Boolean) {
        kv.encode("btn_$key", value)
    }

    fun getCarModel(carId: String): String = kv.decodeString("model_$carId", "")!!

    fun setCarModel(carId: String, url: String) {
        kv.encode("model_$carId", url)
    }

    fun setVipFun(vip: Boolean) {
        kv.encode("vipFun", vip)
    }

    fun getSoundType(): Int = kv.decodeInt("sound_type", 1)

    fun setSoundType(type: Int) {
        kv.encode("sound_type", type)
    }

    fun saveOperateLog(logs: List<KeyLog>?) {
        kv.encode("operateLog", if (logs == null) "" else Gson().toJson(logs))
    }

    fun getOperateLog(): MutableList<KeyLog>? {
        val json = kv.decodeString("operateLog")
        // The TypeToken keeps the generic element type, so Gson builds KeyLog objects rather than
        // maps.
        return if (json.isNullOrEmpty()) null else Gson().fromJson(json, object : TypeToken<MutableList<KeyLog>>() {}.type)
    }

    fun saveUnlockLog(msg: String) {
        kv.encode("unlockLog", msg)
    }

    fun getUnlockLog(): String = kv.decodeString("unlockLog", "")!!

    fun saveLockLog(msg: String) {
        kv.encode("lockLog", msg)
    }

    fun getLockLog(): String = kv.decodeString("lockLog", "")!!

    fun saveTrunkLog(msg: String) {
        kv.encode("trunkLog", msg)
    }

    fun getTrunkLog(): String = kv.decodeString("trunkLog", "")!!

    fun saveFindLog(msg: String) {
        kv.encode("findLog", msg)
    }

    fun getFindLog(): String = kv.decodeString("findLog", "")!!

    fun saveAutoGy(mac: String, option: OptionData) {
        kv.encode("autoGy_$mac", Gson().toJson(option))
    }

    fun getAutoGy(mac: String): OptionData {
        val json = kv.decodeString("autoGy_$mac")
        // Unset or empty data gives OptionData("", 0) instead of null, so callers get an object
        // even before anything is saved.
        return if (json.isNullOrEmpty()) OptionData("", 0) else Gson().fromJson(json, OptionData::class.java)
    }
}
