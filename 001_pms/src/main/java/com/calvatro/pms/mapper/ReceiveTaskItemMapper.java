/*
 * Mapper for receive task items that adds a summary query and a status update keyed by receive
 * code to the inherited operations.
 */
package com.calvatro.pms.mapper;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.pms.model.dto.ReceiveTaskItemDTO;
import com.calvatro.pms.model.dto.ReceiveTaskSumDTO;
import com.calvatro.pms.model.po.ReceiveTaskItemPO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ReceiveTaskItemMapper extends BaseJdbcMapper<ReceiveTaskItemPO, Long> {

    /**
     * 根据条件(receiveCode,)查询任务列表的合计(状态,是否批量,商品数,实收数,待收数)
     */
    List<ReceiveTaskSumDTO> listReceiveSum(ReceiveTaskItemDTO receiveTaskItemDTO);

    /**
     * 新建收货记录后, 更新收货任务明细的待收数
     * 记录是否已完全收货
     */
    int updateStatusReceived(@Param("receiveCode") String receiveCode);
}
