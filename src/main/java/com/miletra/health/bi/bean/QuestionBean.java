/*
 * Read-only entry for a question the user asked, listed by ProblemFragment through
 * QuestionAdapter. comm_num and add_time are Strings as delivered, with no setters.
 */
package com.miletra.health.bi.bean;

/** One of my health questions (userApi my_health_question). */
public class QuestionBean {
    private String id;
    private String illness_name;
    private String problem_info;
    private String pic;
    private String add_time;
    private String comm_num;

    public String getId() {
        return id;
    }

    public String getIllness_name() {
        return illness_name;
    }

    public String getProblem_info() {
        return problem_info;
    }

    public String getPic() {
        return pic;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getComm_num() {
        return comm_num;
    }
}
