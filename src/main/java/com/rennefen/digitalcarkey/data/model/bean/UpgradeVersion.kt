/*
 * Describes an upgrade: force flag, size, download link and MD5 checksum.
 */
package com.rennefen.digitalcarkey.data.model.bean

class UpgradeVersion {
    var isForce = false
    var revision = 0
    var size = 0
    var version = ""
    var url = ""
    var remark = ""
    var releaseTime = ""
    var md5sum = ""
}
