/*
 * Holds one question-and-answer entry as nine string fields with plain getters and setters. It
 * applies no parsing or validation, so values such as the sort key and the date are exactly the
 * text that was set. Any numeric or date handling falls to whoever reads them.
 */
package com.selviro.ai.data.response;

public class QuestionData {
    private String id;
    private String question;
    private String answer;
    /**
     * Kept as text rather than a number, so ordering entries by this value compares strings: "10"
     * sorts before "9" unless the caller converts it first.
     */
    private String sort;
    private String rand;
    /**
     * Raw string; no date format is enforced or parsed here, so two equal dates written in
     * different formats will not compare equal.
     */
    private String addDate;
    /**
     * Free text; nothing here checks it against a set of language codes.
     */
    private String lang;
    private String questionPage;
    /**
     * Has the same plain getter and setter as the other fields.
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

    @Override
    public String toString() {
        // Fields are concatenated as they stand, so an unset field shows as 'null' in the output
        // rather than being skipped.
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
