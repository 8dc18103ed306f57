package com.miletra.health.bi.newg.bean

import com.miletra.health.bi.bean.GroomBean

/**
 * One "more" section of the home page: type 1..5 picks which list SuperAdapter shows
 * (news, videos, albums, audios, short videos).
 */
data class SuperBean(
    var type: Int = 0,
    var list1: ArrayList<GroomBean.ContentBean.NewsBean> = ArrayList(),
    var list2: ArrayList<Nvi> = ArrayList(),
    var list3: ArrayList<Nag> = ArrayList(),
    var list4: ArrayList<Nms> = ArrayList(),
    var list5: ArrayList<Nsv> = ArrayList(),
)
