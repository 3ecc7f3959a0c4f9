/*
 * View callbacks for adding a team, adding personnel and uploading an image, each as a
 * success/failure pair, on top of IMatchOrderView.
 */
package com.calnotec.esports.view;

import com.calnotec.esports.bean.AddMatchPersonnelBean;
import com.calnotec.esports.bean.AddMatchTeamBean;

public interface IAddMatchView extends IMatchOrderView {


    void doAddMatchTeamSuccess(AddMatchTeamBean addMatchTeamBean);

    void doAddMatchTeamFail(String errerMsg);

    void doAddMatchPersonnelSuccess(AddMatchPersonnelBean addMatchPersonnelBean);

    void doAddMatchPersonnelFail(String errerMsg);

    /**
     * Upload success delivers a plain String rather than a bean.
     */
    void doUploadImageSuccess(String s);

    void doUploadImageFail(String errMsg);

}
