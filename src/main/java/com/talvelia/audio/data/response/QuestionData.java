/*
 * Describes one question entry as nine string fields with getters and setters; sort, rand and
 * addDate are strings too, so any ordering or date handling needs conversion outside this class.
 */
package com.talvelia.audio.data.response;

public class QuestionData {

    private String id;
    private String question;
    private String answer;
    /**
     * Being a string, sort orders by text if compared directly: "10" comes before "9".
     */
    private String sort;
    private String rand;
    private String addDate;
    private String lang;
    private String questionPage;
    /**
     * content has a getter and setter like the rest but is the one field toString does not print.
     */
    private String content;

    public String getAddDate() {
        return addDate;
    }

    public String getAnswer() {
        return answer;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getLang() {
        return lang;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestionPage() {
        return questionPage;
    }

    public String getRand() {
        return rand;
    }

    public String getSort() {
        return sort;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionPage(String questionPage) {
        this.questionPage = questionPage;
    }

    public void setRand(String rand) {
        this.rand = rand;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * Lists eight fields in declaration order, from id to questionPage, each quoted, so a null
     * prints as 'null'.
     */
    @Override
    public String toString() {
        return "QuestionData{" +
                "id='" + id + '\'' +
                ", question='" + question + '\'' +
                ", answer='" + answer + '\'' +
                ", sort='" + sort + '\'' +
                ", rand='" + rand + '\'' +
                ", addDate='" + addDate + '\'' +
                ", lang='" + lang + '\'' +
                ", questionPage='" + questionPage + '\'' +
                '}';
    }
}
