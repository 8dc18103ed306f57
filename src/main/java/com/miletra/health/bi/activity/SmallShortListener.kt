/*
 * Actions a video item can trigger: opening comments, commenting, liking and following.
 */
package com.miletra.health.bi.activity

interface SmallShortListener {
    //评论列表回复
    fun reply(id:String)
    //评论列表更多
    fun com(id: String?)
    //评论列表点赞
    fun love(id:String)
    //评论列表关注
    fun follow(fid: String?)
}
