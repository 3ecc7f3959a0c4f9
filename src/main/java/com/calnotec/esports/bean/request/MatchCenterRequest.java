/*
 * Paged request with no fields beyond PageRequest's pageId and pageSize.
 */
package com.calnotec.esports.bean.request;

import com.calnotec.esports.bean.request.base.PageRequest;

public class MatchCenterRequest extends PageRequest {

}
