package com.rennefen.digitalcarkey.data.model.enums

/**
 * No explicit codes, so any ordinal use depends on this declaration order.
 */
enum class  CODE_TYPE{
    SMS,  //短信验证码
    USER,  //注册用户验证码
    COMMON, //都可以
    EMAIL_USER, //邮箱用户验证码
    EMAIL_ALL, //邮箱都可以
}
