package com.calvatro.pms.business.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

public class GetTime {




    /**
     * Starts 10 threads that each make 10000 ids, then compares the distinct count with 100000.
     * The assert only runs with -ea.
     */
    public static void main(String[] args) throws InterruptedException {
        System.out.println(getGuid());

        int threads = 10;
        int n = 10000;
        CountDownLatch cdl = new CountDownLatch(threads);
        List<List<String>> list = new ArrayList<>(threads);
        for(int i = 0;i<threads;i++) {
            List<String> l = new ArrayList<>(n);
            list.add(l);
            new Thread(() ->{
                try {
                    for (int j = 0; j < n; j++) {
                        l.add(getGuid());
                    }
                }finally {
                    cdl.countDown();
                }
            }).start();
        }
        cdl.await();
        Set<String> uuids = list.stream().flatMap(Collection::stream).collect(Collectors.toSet());
        assert uuids.size() == threads * n;
        System.out.println(uuids.size() + " == " + (threads * n));


    }

    public volatile static int Guid = 100;

    private static long lastMillis;


    // 年份 + 去掉前两位的毫秒时间戳 + 100~999 循环计数
    public static synchronized String getGuid(){

        Guid++;

        long ll = System.currentTimeMillis();
        // The counter starts again at 100 only in a later millisecond, so no id repeats.
        while (Guid > 999 && ll <= lastMillis) ll = System.currentTimeMillis();
        lastMillis = ll;

        SimpleDateFormat format2 = new SimpleDateFormat("yyyy");

        String time = format2.format(ll);

        String info = ll + "";

        int ran = 0;

        // Keeps the suffix at three digits: after 999 it returns to 100.
        if(Guid > 999)Guid = 100;

        ran = Guid;

        // The first two digits of the millisecond timestamp are dropped, e.g. 1712345678901 with
        // counter 101 gives year + "12345678901" + "101".
        return time + (info.substring(2,info.length()) + ran) ;
    }





}
