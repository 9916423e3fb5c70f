/*
 * Makes string ids from the four-digit year, the millisecond timestamp without its first two
 * digits, and a counter. The counter runs 101 to 999 and then 100. main is a check that ten
 * threads making 10,000 ids each produce no duplicates.
 */
package com.calvatro.pms.business.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

public class GetTime {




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
        // Runs only with assertions enabled (-ea). The printed line shows the comparison either
        // way.
        assert uuids.size() == threads * n;
        System.out.println(uuids.size() + " == " + (threads * n));


    }

    public volatile static int counter = 100;

    /**
     * Millisecond of the previous id. Read and written only inside the synchronized getGuid.
     */
    private static long lastMillis;


    // 年份 + 去掉前两位的毫秒时间戳 + 100~999 循环计数
    public static synchronized String getGuid(){

        // Done under the method's lock, so concurrent callers get distinct values. 999 becomes
        // 1000 here and is reset to 100 further down.
        counter++;

        long millis = System.currentTimeMillis();
        // The counter starts again at 100 only in a later millisecond, so no id repeats.
        while (counter > 999 && millis <= lastMillis) millis = System.currentTimeMillis();
        lastMillis = millis;

        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");

        String time = yearFormat.format(millis);

        String info = millis + "";

        if(counter > 999)counter = 100;

        // Example: millis 1234567890123 with counter 101 gives the year followed by
        // 34567890123101.
        return time + (info.substring(2,info.length()) + counter) ;
    }





}
