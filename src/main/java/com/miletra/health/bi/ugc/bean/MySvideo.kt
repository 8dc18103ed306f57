/*
 * Holds one video record whose twenty-one mutable fields are all non-null strings, except
 * fail_reason, which may be null or any type.
 */
package com.miletra.health.bi.ugc.bean

/**
 * As a data class, its equals, hashCode, toString and copy use every constructor field, including
 * fail_reason.
 */
data class MySvideo (
    var id        :String,
    var uid       :String,
    var uname     :String,
    var title     :String,
    var pic       :String,
    var content   :String,
    var vid       :String,
    var play      :String,
    var comm_num  :String,
    var zan_num   :String,
    var type_id   :String,
    var type_name :String,
    var category_id:String,
    var category   :String,
    var file_id    :String,
    var file_url   :String,
    var status     :String,
    var add_time   :String,
    var is_rec     :String,
    var rec_time   :String,
    var fail_reason:Any?//  则审核不通过的原因
)
