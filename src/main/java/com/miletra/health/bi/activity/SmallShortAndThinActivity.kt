package com.miletra.health.bi.activity

val  shareUrl="http://m.share.example/index.php?url=liver-content&type=1&item="
