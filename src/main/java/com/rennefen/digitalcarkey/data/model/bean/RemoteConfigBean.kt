/*
 * Holds remote key settings: integer modes, a long-press duration, a digital key ID, one setting
 * string per key action, a command string and a note. Every property starts at 0 or an empty
 * string, so an instance is created empty and filled field by field.
 */
package com.rennefen.digitalcarkey.data.model.bean

class RemoteConfigBean {
    var gyUnlock = 0
    var gyLock = 0
    var gyCount = 0

    //车窗控制
    var lockWindow = 0

    //拴车功能
    var autoModel = 0

    //进入洗车模式
    var carWashModel = 0

    //进入轮胎气压检测
    var gyModel = 0

    //长按时间
    var longPressTime = 0

    //进入车内照明
    var innerModel = 0

    //数字钥匙ID
    var digitalKeyId = ""

    //锁车上锁设置
    var lockSet = ""

    //锁车解锁设置
    var unLockSet = ""

    //寻车
    var findSet = ""

    //尾箱
    var trunkSet = ""

    //启动
    var startSet = ""

    //开左侧门
    var cdoorLSet = ""

    //开右侧门
    var cdoorRSet = ""

    //开窗窗
    var windowUpSet = ""

    //关窗窗
    var windowDownSet = ""

    //供电
    var powerSet = ""

    //发送的指令字符串拼接
    var command = ""

    //备注
    var desc = ""
    /**
     * Dumps every property except digitalKeyId; powerSet and command are printed without the
     * quotes the other strings get.
     */
    override fun toString(): String {
        return "RemoteConfigBean(gyUnlock=$gyUnlock, gyLock=$gyLock, gyCount=$gyCount, lockWindow=$lockWindow, autoModel=$autoModel, carWashModel=$carWashModel, gyModel=$gyModel, longPressTime=$longPressTime, innerModel=$innerModel, lockSet='$lockSet', unLockSet='$unLockSet', findSet='$findSet', trunkSet='$trunkSet', startSet='$startSet', cdoorLSet='$cdoorLSet', cdoorRSet='$cdoorRSet', windowUpSet='$windowUpSet', windowDownSet='$windowDownSet', powerSet=$powerSet, command=$command, desc='$desc')"
    }
}
