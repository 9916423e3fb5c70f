package com.calvatro.project.support.config.area;

import com.calvatro.soa.standin.StandIns;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** Stand-in for the platform's area service: the areas of the stand-in data file, by codes or ids. */
public class AreaManager {

    public List<Area> list(AreaQuery query) {
        List<Integer> codes = query.getCodes() == null ? null : Arrays.asList(query.getCodes());
        List<Long> ids = query.getIds() == null ? null : Arrays.asList(query.getIds());
        return StandIns.rows("areas").toJavaList(Area.class).stream()
                .filter(a -> (codes == null || codes.contains(a.getCode())) && (ids == null || ids.contains(a.getId())))
                .collect(Collectors.toList());
    }
}
