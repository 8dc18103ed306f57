/*
 * Holds one record of string fields and three boolean flags as a mutable value that Java
 * serialization can write and read.
 */
package com.miletra.health.bi.newg.bean

import java.io.Serializable

/**
 * Every constructor property is a var, so generated equals and hashCode cover all of them and
 * change when any field is reassigned; only svideotype may be null, and counts such as zan_num
 * stay strings.
 */
data class Nsv(
    var play: String,
    var file_url:String,
    var typeName:String,//判断是否是直播综合
    var uname: String, //主播昵称
    var userpic: String, //主播头像
    var comment_num: String, //评论数
    var comm_num: String,
    var typeId: String,   //视频列表id
    var pic: String,    //封面
    var title: String,  //标题
    var content: String, //内容
    var vid: String,     //视频id
    var uid: String,     //主播id
    var categoryId: String,  //分类id
    var zan_num: String,   //点赞数量
    var fileId: String,     //视频id
    var id: String,        //视频id
    var category: String,  //分类
    var addTime: String,   //时间
    var isFollow: Boolean = false,
    var isLove: Boolean = false,
    var isGot: Boolean = false,
    var status: String,
    var svideotype: String? = null,//视频类型
    var add_title: String,
    var add_desc: String,
    var add_url: String,
    var add_pic: String,
    var look: String
) : Serializable
