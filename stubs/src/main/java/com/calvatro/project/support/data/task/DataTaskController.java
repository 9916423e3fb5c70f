package com.calvatro.project.support.data.task;

import com.calvatro.project.model.vo.ObjectResult;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/** Stand-in for the platform's task endpoint: {@code GET /dataTask/get?id=} answers the task, so a caller can follow an import or export. */
@RestController
@RequestMapping("dataTask")
public class DataTaskController {
    private final DataTaskManager dataTaskManager;

    public DataTaskController(DataTaskManager dataTaskManager) {
        this.dataTaskManager = dataTaskManager;
    }

    @GetMapping("/get")
    public ObjectResult<DataTask> get(@RequestParam Long id) {
        DataTask task = dataTaskManager.get(id);
        return task == null ? ObjectResult.error("任务不存在: " + id) : ObjectResult.ok(task);
    }
}
