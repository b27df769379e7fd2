package app.bluetooth2

// 设备实体类
data class VelronorPeripheral(
    var name: String = "",
    var type: String = "",
    var serialNumber: String,
    var version: String = "",
    var hardVersion : String = ""
)
