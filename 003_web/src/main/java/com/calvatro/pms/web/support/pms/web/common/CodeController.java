/*
 * Serves a batch lookup of configured code lists. The POST body names several categories, each
 * category is looked up through the injected ConfigManager, and the lists come back together in
 * one map keyed by category.
 */
package com.calvatro.pms.web.support.pms.web.common;

import com.google.common.collect.Maps;
import com.calvatro.pms.model.dto.CodeDTO;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.support.config.code.Code;
import com.calvatro.project.support.config.code.ConfigManager;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.ArrayUtils;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@RequestMapping("code")
@Controller
public class CodeController {

    @Resource
    private ConfigManager configManager;

    @PostMapping("/listMulti")
    @ResponseBody
    public Object listMulti(@RequestBody(required = false) CodeDTO codeDTO) {
        // With required=false a missing body arrives as null instead of failing in binding, so a
        // null body and an empty category array both end here with an error result before any
        // lookup.
        if(codeDTO == null || ArrayUtils.isEmpty(codeDTO.getCategories())) {
            return ObjectResult.error("参数错误");
        }

        // A repeated category is looked up again and overwrites its own key, so ["a","a"] yields
        // one entry; the HashMap does not keep request order.
        Map<String, List<Code>> result = Maps.newHashMap();
        for(String category : codeDTO.getCategories()) {
            List<Code> list = configManager.list(category);
            result.put(category, list);
        }

        return ObjectResult.ok(result);
    }
}
