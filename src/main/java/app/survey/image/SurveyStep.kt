package app.survey.image

/**
 * CompleteSurveyOpenAction moves to REWARD once the reward images have loaded.
 */
enum class SurveyStep {
    //초기 설문 단계
    INIT,

    //설문 항목 단계
    SURVEY,

    //이미지 선택 단계
    REWARD,

    //약관 동의 단계
    TERMS
}
