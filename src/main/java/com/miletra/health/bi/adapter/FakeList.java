package com.miletra.health.bi.adapter;

import java.util.List;

public class FakeList {
    // Fills the list with 20 placeholder entries
    public static void fake(List list) {
        for (int i = 0; i < 20; i++) {
            list.add(1);
        }
    }
}
