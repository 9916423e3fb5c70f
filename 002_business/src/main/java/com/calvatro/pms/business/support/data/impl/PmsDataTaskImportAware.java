/*
 * Extends the task-based import aware so that each import task is created as an XDataTask. Each
 * task is tagged with the merchantId and platformType taken from the import parameters.
 */
package com.calvatro.pms.business.support.data.impl;

import com.calvatro.project.support.data.impl.DataTaskImportAware;
import com.calvatro.project.support.data.impt.ImportContext;
import com.calvatro.project.support.data.task.DataTask;
import com.calvatro.project.support.data.task.DataTaskManager;
import com.calvatro.project.support.data.task.XDataTask;
import com.calvatro.util.value.ValueUtils;

public class PmsDataTaskImportAware<E> extends DataTaskImportAware<E> {

    public PmsDataTaskImportAware(DataTaskManager dataTaskManager) {
        super(dataTaskManager);
    }

    @Override
    protected DataTask createTask(ImportContext ctx) {
        XDataTask task = new XDataTask();
        // The raw parameter values are converted before they are set, so a String "12" becomes the
        // Long 12; platformType is converted to Integer the same way on the next line.
        task.setMerchantId((Long) ValueUtils.convert(ctx.getDataImportParam().getParameters().get("merchantId"), Long.class));
        task.setPlatformType((Integer) ValueUtils.convert(ctx.getDataImportParam().getParameters().get("platformType"), Integer.class));
        return task;
    }

}
