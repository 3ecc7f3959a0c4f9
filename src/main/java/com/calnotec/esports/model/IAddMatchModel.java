/*
 * Declares requests to add match personnel, to add a match team and to upload an image file, plus
 * the inherited order requests. Results come back through one listener, whose upload callbacks
 * carry plain strings.
 */
package com.calnotec.esports.model;

import com.belnorex.base.request.Request;
import com.calnotec.esports.bean.AddMatchPersonnelBean;
import com.calnotec.esports.bean.AddMatchTeamBean;
import com.calnotec.esports.bean.request.base.Params;

import java.io.File;

public interface IAddMatchModel extends IMatchOrderModel {

    void doAddMatchPersonnel(Params params, IAddMatchModelListener listener);

    void doAddMatchTeam(Params params, IAddMatchModelListener listener);

    /**
     * The request may be null; the shown implementation then passes a null map along with the
     * file.
     */
    void doUploadImage(Request request, File file, IAddMatchModelListener listener);

    interface IAddMatchModelListener {

        void doAddMatchPersonnelSuccess(AddMatchPersonnelBean addMatchPersonnelBean);

        void doAddMatchPersonnelFail(String data);

        void doAddMatchTeamSuccess(AddMatchTeamBean addMatchTeamBean);

        void doAddMatchTeamFail(String data);

        void doUploadImageSuccess(String data);

        void doUploadImageFail(String data);
    }
}
